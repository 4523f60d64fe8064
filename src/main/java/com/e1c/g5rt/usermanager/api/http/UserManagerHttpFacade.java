/*
 * Exposes the four HTTP-backed user-manager services as a single IUserManagerFacade Spring bean.
 * Spring injects each collaborator into a private field, and each accessor hands back that
 * instance, so callers reach list management, list lookup, user management and user lookup through
 * one entry point without wiring them separately.
 */
package com.e1c.g5rt.usermanager.api.http;

import com.e1c.g5rt.usermanager.api.IUserManagerFacade;
import com.e1c.g5rt.usermanager.api.IUserManagerUserFacade;
import com.e1c.g5rt.usermanager.api.IUserManagerUserListFacade;
import com.e1c.g5rt.usermanager.api.IUserManagerUserListLocator;
import com.e1c.g5rt.usermanager.api.IUserManagerUserLocator;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Фасад пользовательских менеджеров.
 */
@Component("UserManager.Facade.Http.UserManagerHttpFacade")
final class UserManagerHttpFacade implements IUserManagerFacade {

    /**
     * Класс для работы со списками пользователей
     */
    @Autowired
    private IUserManagerUserListFacade userListManager;

    /**
     * Класс для поиска списков пользователей
     */
    @Autowired
    private IUserManagerUserListLocator userListLocator;

    /**
     * Класс для работы с пользователями
     */
    @Autowired
    private IUserManagerUserFacade userManager;

    /**
     * Класс для поиска пользователей
     */
    @Autowired
    private IUserManagerUserLocator userLocator;

    /**
     * Each accessor returns the singleton injected by Spring, not a new instance per call, so any
     * state held by a service is shared by all callers.
     */
    @Override
    public IUserManagerUserListFacade userListManager() {
        return userListManager;
    }

    @Override
    public IUserManagerUserListLocator userListLocator() {
        return userListLocator;
    }

    @Override
    public IUserManagerUserFacade userManager() {
        return userManager;
    }

    @Override
    public IUserManagerUserLocator userLocator() {
        return userLocator;
    }
}
