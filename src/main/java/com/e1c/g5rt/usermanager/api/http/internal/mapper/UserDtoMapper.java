package com.e1c.g5rt.usermanager.api.http.internal.mapper;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.usermanager.api.DevicePublicKeyType;
import com.e1c.g5rt.usermanager.api.IPasswordAuthentication;
import com.e1c.g5rt.usermanager.api.ISecondFactor;
import com.e1c.g5rt.usermanager.api.ISecondFactorAuthentication;
import com.e1c.g5rt.usermanager.api.IUser;
import com.e1c.g5rt.usermanager.api.IUserDescription;
import com.e1c.g5rt.usermanager.api.IUserDevice;
import com.e1c.g5rt.usermanager.api.IUserEsiaAccount;
import com.e1c.g5rt.usermanager.api.IUserList;
import com.e1c.g5rt.usermanager.api.IUserLocalAccount;
import com.e1c.g5rt.usermanager.api.UserBuilder;
import com.e1c.g5rt.usermanager.api.UserEsiaAccountBuilder;
import com.e1c.g5rt.usermanager.api.adapter.UserAdapter;
import com.e1c.g5rt.usermanager.api.http.internal.dto.DeviceRegistrationTypeDto;
import com.e1c.g5rt.usermanager.api.http.internal.dto.EsiaAccountDto;
import com.e1c.g5rt.usermanager.api.http.internal.dto.PasswordAuthenticationDto;
import com.e1c.g5rt.usermanager.api.http.internal.dto.PinCodeAuthenticationDto;
import com.e1c.g5rt.usermanager.api.http.internal.dto.SecondFactorAuthenticationDto;
import com.e1c.g5rt.usermanager.api.http.internal.dto.SecretDto;
import com.e1c.g5rt.usermanager.api.http.internal.dto.UserDto;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.G5Strings;
import com.e1c.g5rt.utils.crypto.PasswordHash;
import com.e1c.g5rt.utils.crypto.PinHash;

import java.util.List;
import java.util.stream.Collectors;

import org.threeten.bp.Instant;

public final class UserDtoMapper {
	private UserDtoMapper() {}

	public static IUser toDomain(UserDto dto) {
		final IUserList userList = UserListDtoMapper.toDomain(dto.getUserList());
		final IUserDescription userDescription = UserBuilder
				.create(dto.getId(), userList, dto.getPresentation())
				.build();

		// The built description carries only the id, the list and the presentation, so every other
		// piece of state is added through calls on the adapted user below.
		final IUser user = UserAdapter.to(userDescription);

		// login
		if (!G5Strings.isNullOrEmpty(dto.getLogin())) {
			// Email, phone, activation, password, PIN and devices all hang off the local account.
			// They are restored only when the login is non-empty, so a DTO that has them but no
			// login yields a user without them.
			final IUserLocalAccount localAccount = user.registerLocalAccount(dto.getLogin());

			// email
			if (!G5Strings.isNullOrEmpty(dto.getEmail())) {
				localAccount.setEmail(dto.getEmail());
				// Boolean.TRUE.equals treats a null confirmation flag as unconfirmed, and
				// confirmation is applied only after the address has been set.
				if (Boolean.TRUE.equals(dto.getEmailConfirmed())) {
					localAccount.confirmEmail();
				}
			}

			// phone
			if (!G5Strings.isNullOrEmpty(dto.getPhone())) {
				localAccount.setTelephone(dto.getPhone());
				if (Boolean.TRUE.equals(dto.getPhoneConfirmed()))
					localAccount.confirmTelephone();
			}

			// is active
			if (dto.isActive())
				localAccount.activate();

			// password authentication
			final PasswordAuthenticationDto passwordAuthenticationDto = dto.getPasswordAuthenticationDto();
			final IPasswordAuthentication passwordAuthentication = localAccount.passwordAuthentication();

			// The password DTO is read here without a null check, so a DTO with a login must carry
			// password authentication data.
			final SecretDto passwordSecretDto = passwordAuthenticationDto.getSecretDto();
			if (passwordSecretDto != null) {
				// SecretMapper takes the hash parser as a function, which lets one secret DTO
				// shape serve both password hashes and PIN hashes.
				passwordAuthentication.setHashWithSalt(SecretMapper.toDomain(passwordSecretDto, PasswordHash::fromString));
			}

			passwordAuthentication.setChangeRequired(passwordAuthenticationDto.isChangeRequired());
			passwordAuthentication.setAttemptsRemain(passwordAuthenticationDto.getAttemptsRemain());

			// The lock instant travels as epoch milliseconds, so 1500 becomes 1.5 seconds after
			// the epoch. A null value leaves the lock instant unset.
			final Long lockInstant = passwordAuthenticationDto.getLockInstant();
			if (lockInstant != null)
				passwordAuthentication.setLockInstant(Instant.ofEpochMilli(lockInstant));

			// pin code authentication
			final PinCodeAuthenticationDto pinCodeAuthenticationDto = dto.getPinCodeAuthenticationDto();
			if (pinCodeAuthenticationDto != null) {
				// Remaining PIN attempts are restored even when the DTO carries no PIN secret.
				localAccount.setPinAttemptRemains(pinCodeAuthenticationDto.getAttemptsRemain());
				final SecretDto pinSecretDto = pinCodeAuthenticationDto.getSecretDto();
				if (pinSecretDto != null) {
					localAccount.setPinCodeHashWithSalt(SecretMapper.toDomain(pinSecretDto, PinHash::fromString));
				}
			}

			// devices
			dto.getDevices().forEach(deviceDto -> {
				final IUserDevice userDevice = localAccount.registerDevice(deviceDto.getId());
				for (DeviceRegistrationTypeDto devRegTypeDto : deviceDto.getRegistrationTypes()) {
					// valueOf throws IllegalArgumentException for a key type name the enum lacks,
					// which aborts the whole mapping. Public keys arrive as Base64 text and are
					// decoded to bytes.
					final DevicePublicKeyType pubKeyType = DevicePublicKeyType.valueOf(devRegTypeDto.getPublicKeyType());
					final ByteString publicKey = ByteString.copyFromBase64String(devRegTypeDto.getPublicKey());
					userDevice.register(pubKeyType, publicKey);
				}

			});
		}

		// esia account
		if (dto.getEsiaAccountDto() != null) {
			final EsiaAccountDto esiaAcc = dto.getEsiaAccountDto();
			// The ESIA account is built completely from DTO fields first and only then registered
			// on the user.
			final IUserEsiaAccount esiaAccount = UserEsiaAccountBuilder.create()
					.withAccountServiceType(AccountServiceMapper.toDomain(esiaAcc.getAccountService()))
					.withEsiaId(esiaAcc.getEsiaId())
					.withEmail(esiaAcc.getEmail())
					.withTelephone(esiaAcc.getPhone())
					.withSnils(esiaAcc.getSnils())
					.withInn(esiaAcc.getInn())
					.build();
			user.registerEsiaAccount(esiaAccount);
		}

		// access tokens
		dto.getAccessTokens().forEach(accessTokenDto -> user.registerAccessToken(AccessTokenMapper.toDomain(accessTokenDto)));

		// accounts
		dto.getAccounts().forEach(accountDto -> user.registerAccount(accountDto.getId(),
				AccountServiceMapper.toDomain(accountDto.getAccountService())));

		// secondFactorAuthentication
		if (dto.getSecondFactorAuthenticationDto() != null) {
			final SecondFactorAuthenticationDto secondFactorAuthenticationDto = dto.getSecondFactorAuthenticationDto();
			final ISecondFactorAuthentication secondFactorAuthentication = user.secondFactorAuthentication();
			secondFactorAuthToDomain(secondFactorAuthentication, secondFactorAuthenticationDto);
		}

		// claims
		if (dto.getClaimsDto() != null) {
			// Claims are null-checked here, whereas access tokens, accounts and devices are
			// iterated directly and so must be non-null.
			dto.getClaimsDto().forEach(claimDto -> user.addClaim(AccountServiceMapper.toDomain(claimDto.getAccountServiceDto()),
					claimDto.getData()));
		}

		return user;
	}

	public static UserDto toDto(IUserDescription user) {
		final IUserLocalAccount localAccount = user.localAccount();
		final IUserEsiaAccount esiaAccount = user.esiaAccount();
		// The ESIA DTO is null when the user has no ESIA account.
		final EsiaAccountDto esiaAccountDto = (esiaAccount == null) ?	null : new EsiaAccountDto(
				AccountServiceMapper.toDto(esiaAccount.accountType()),
				esiaAccount.email(),
				esiaAccount.telephone(),
				esiaAccount.snils(),
				esiaAccount.inn(),
				esiaAccount.esiaId());

		// Fails fast with an argument error when second-factor settings are absent, because they
		// are passed unconditionally to the mapper below.
		G5Preconditions.checkArgumentNotNull(user.secondFactorAuthentication());

		// Arguments are positional and must match the UserDto constructor order. Without a local
		// account, active is false and the PIN DTO is null. The PIN DTO is also null when a local
		// account exists but no PIN is set.
		return new UserDto(user.id(),
				UserListDtoMapper.toDto(user.userList()),
				user.name(),
				localAccount == null	? null	: localAccount.login(),
				localAccount == null	? null	: localAccount.telephone(),
				localAccount == null	? null	: localAccount.isTelephoneConfirmed(),
				localAccount == null	? null	: localAccount.email(),
				localAccount == null	? null	: localAccount.isEmailConfirmed(),
				(localAccount != null && localAccount.isActive()),
				user.accessTokens().stream().map(AccessTokenMapper::toDto).collect(Collectors.toList()),
				user.accounts().stream().map(AccountMapper::toDto).collect(Collectors.toList()),
				localAccount == null	? null	: localAccount.devices().stream().map(DeviceMapper::toDto).collect(Collectors.toList()),
				localAccount == null	? null	: PasswordAuthenticationMapper.toDto(localAccount.passwordAuthentication()),
				(localAccount != null && localAccount.isPinCodeSet()) ? PinCodeAuthenticationMapper.toDto(localAccount.pinCodeHashWithSalt(),
						localAccount.pinAttemptRemains()) : null,
				esiaAccountDto,
				SecondFactorAuthenticationMapper.toDto(user.secondFactorAuthentication()),
				ClaimsMapper.toDto(user.claims())
		);
	}

	/**
	 * checkState throws IllegalStateException when the domain object or the priority list is null.
	 */
	private static void secondFactorAuthToDomain(ISecondFactorAuthentication domain, SecondFactorAuthenticationDto dto) {
		com.google.common.base.Preconditions.checkState(domain != null);
		com.google.common.base.Preconditions.checkState(dto.getPriorityList() != null);

		domain.setUseAlways(dto.getUseAlways());

		// Collectors.toUnmodifiableList keeps the DTO order and throws on null elements, so every
		// mapped factor must be non-null.
		final List<ISecondFactor> mappedPriorityList = dto.getPriorityList().stream()
				.map(SecondFactorMapper::toDomain)
				.collect(Collectors.toUnmodifiableList());
		domain.setPriorityList(mappedPriorityList);
	}
}
