package com.e1c.g5rt.usermanager.api;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: builds the ESIA account
 * of a user.
 */
public final class UserEsiaAccountBuilder {

    private IAccountServiceType accountType;
    private String esiaId;
    private String email;
    private String telephone;
    private String snils;
    private String inn;

    private UserEsiaAccountBuilder() {
    }

    public static UserEsiaAccountBuilder create() {
        return new UserEsiaAccountBuilder();
    }

    public UserEsiaAccountBuilder withAccountServiceType(IAccountServiceType accountType) {
        this.accountType = accountType;
        return this;
    }

    public UserEsiaAccountBuilder withEsiaId(String esiaId) {
        this.esiaId = esiaId;
        return this;
    }

    public UserEsiaAccountBuilder withEmail(String email) {
        this.email = email;
        return this;
    }

    public UserEsiaAccountBuilder withTelephone(String telephone) {
        this.telephone = telephone;
        return this;
    }

    public UserEsiaAccountBuilder withSnils(String snils) {
        this.snils = snils;
        return this;
    }

    public UserEsiaAccountBuilder withInn(String inn) {
        this.inn = inn;
        return this;
    }

    public IUserEsiaAccount build() {
        return new EsiaAccount(accountType, esiaId, email, telephone, snils, inn);
    }

    private record EsiaAccount(IAccountServiceType accountType, String esiaId, String email, String telephone,
            String snils, String inn) implements IUserEsiaAccount {
    }
}
