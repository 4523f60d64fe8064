package com.e1c.g5rt.usermanager.api.adapter;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.usermanager.api.DevicePublicKeyType;
import com.e1c.g5rt.usermanager.api.IPasswordAuthentication;
import com.e1c.g5rt.usermanager.api.IUserDevice;
import com.e1c.g5rt.usermanager.api.IUserLocalAccount;
import com.e1c.g5rt.utils.crypto.HashWithSalt;
import com.e1c.g5rt.utils.crypto.HashingAlgorithm;
import com.e1c.g5rt.utils.crypto.PasswordHash;
import com.e1c.g5rt.utils.crypto.Salt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.threeten.bp.Instant;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: the local account that
 * a user registers: inactive, with unconfirmed contacts and
 * no password, PIN code or device until they are set.
 */
final class LocalAccount implements IUserLocalAccount {

    private final String login;
    private final PasswordAuthentication passwordAuthentication = new PasswordAuthentication();
    private final List<IUserDevice> devices = new ArrayList<>();
    private String telephone;
    private boolean telephoneConfirmed;
    private String email;
    private boolean emailConfirmed;
    private boolean active;
    private HashWithSalt pinCodeHashWithSalt;
    private int pinAttemptRemains;

    LocalAccount(String login) {
        this.login = login;
    }

    @Override
    public String login() {
        return login;
    }

    @Override
    public String telephone() {
        return telephone;
    }

    /**
     * A new telephone is unconfirmed.
     */
    @Override
    public void setTelephone(String telephone) {
        this.telephone = telephone;
        telephoneConfirmed = false;
    }

    @Override
    public boolean isTelephoneConfirmed() {
        return telephoneConfirmed;
    }

    @Override
    public void confirmTelephone() {
        telephoneConfirmed = true;
    }

    @Override
    public String email() {
        return email;
    }

    /**
     * A new email is unconfirmed.
     */
    @Override
    public void setEmail(String email) {
        this.email = email;
        emailConfirmed = false;
    }

    @Override
    public boolean isEmailConfirmed() {
        return emailConfirmed;
    }

    @Override
    public void confirmEmail() {
        emailConfirmed = true;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void activate() {
        active = true;
    }

    @Override
    public IPasswordAuthentication passwordAuthentication() {
        return passwordAuthentication;
    }

    @Override
    public boolean isPinCodeSet() {
        return pinCodeHashWithSalt != null;
    }

    @Override
    public HashWithSalt pinCodeHashWithSalt() {
        return pinCodeHashWithSalt;
    }

    @Override
    public void setPinCodeHashWithSalt(HashWithSalt pinCodeHashWithSalt) {
        this.pinCodeHashWithSalt = pinCodeHashWithSalt;
    }

    @Override
    public int pinAttemptRemains() {
        return pinAttemptRemains;
    }

    @Override
    public void setPinAttemptRemains(int attempts) {
        pinAttemptRemains = attempts;
    }

    @Override
    public List<IUserDevice> devices() {
        return devices;
    }

    @Override
    public IUserDevice registerDevice(String deviceId) {
        IUserDevice device = new UserDevice(deviceId, new LinkedHashMap<>());
        devices.add(device);
        return device;
    }

    private record UserDevice(String id, Map<DevicePublicKeyType, ByteString> publicKeys) implements IUserDevice {

        @Override
        public Map<DevicePublicKeyType, ByteString> getAllPublicKeys() {
            return publicKeys;
        }

        @Override
        public void register(DevicePublicKeyType type, ByteString publicKey) {
            publicKeys.put(type, publicKey);
        }
    }

    private static final class PasswordAuthentication implements IPasswordAuthentication {

        private static final SecureRandom RANDOM = new SecureRandom();
        private static final int SALT_LENGTH = 16;

        private String password;
        private HashWithSalt hashWithSalt;
        private int attemptsRemain;
        private boolean changeRequired;
        private Instant lockInstant;

        @Override
        public String getPassword() {
            return password;
        }

        /**
         * The hash is SHA-256 of the salt followed by the password's UTF-8 bytes.
         */
        @Override
        public void setPassword(String password) {
            byte[] salt = new byte[SALT_LENGTH];
            RANDOM.nextBytes(salt);
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                digest.update(salt);
                byte[] hash = digest.digest(password.getBytes(StandardCharsets.UTF_8));
                hashWithSalt = new HashWithSalt(PasswordHash.fromString(HexFormat.of().formatHex(hash),
                    HashingAlgorithm.SHA_256), Salt.fromString(HexFormat.of().formatHex(salt)));
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            this.password = password;
        }

        @Override
        public HashWithSalt hashWithSalt() {
            return hashWithSalt;
        }

        /**
         * The clear password, if one was set, no longer matches and is forgotten.
         */
        @Override
        public void setHashWithSalt(HashWithSalt hashWithSalt) {
            this.hashWithSalt = hashWithSalt;
            password = null;
        }

        /**
         * A password can be checked only when its hash is set.
         */
        @Override
        public boolean canAuthenticate() {
            return hashWithSalt != null;
        }

        @Override
        public int attemptsRemain() {
            return attemptsRemain;
        }

        @Override
        public void setAttemptsRemain(int attemptsRemain) {
            this.attemptsRemain = attemptsRemain;
        }

        @Override
        public boolean changeRequired() {
            return changeRequired;
        }

        @Override
        public void setChangeRequired(boolean changeRequired) {
            this.changeRequired = changeRequired;
        }

        @Override
        public Instant lockInstant() {
            return lockInstant;
        }

        @Override
        public void setLockInstant(Instant lockInstant) {
            this.lockInstant = lockInstant;
        }
    }
}
