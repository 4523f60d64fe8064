package com.e1c.g5rt.usermanager.api;

import java.util.List;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: the second-factor
 * settings of a user.
 */
public interface ISecondFactorAuthentication {

    boolean isUseAlways();

    void setUseAlways(boolean useAlways);

    /**
     * The second factors in the order they are tried.
     */
    List<ISecondFactor> priorityList();

    void setPriorityList(List<ISecondFactor> priorityList);
}
