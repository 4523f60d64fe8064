package com.e1c.g5rt.usermanager.api.http.internal.mapper;

import com.e1c.g5rt.usermanager.api.IUserList;
import com.e1c.g5rt.usermanager.api.IUserListCapabilities;
import com.e1c.g5rt.usermanager.api.IUserListDescription;
import com.e1c.g5rt.usermanager.api.UserListBuilder;
import com.e1c.g5rt.usermanager.api.adapter.UserListAdapter;
import com.e1c.g5rt.usermanager.api.http.internal.dto.AccountServiceCapabilitiesDto;
import com.e1c.g5rt.usermanager.api.http.internal.dto.AccountServiceTypeDto;
import com.e1c.g5rt.usermanager.api.http.internal.dto.UserListDto;

import java.util.stream.Collectors;

public final class UserListDtoMapper {
	private UserListDtoMapper() {}

	public static IUserList toDomain(UserListDto userListDto) {
		// The capabilities object keeps a reference to the DTO and converts it lazily, so later
		// changes to the DTO show through it.
		final IUserListCapabilities capabilities = UserListCapabilitiesMapper.toDomain(userListDto);

		final IUserListDescription userListDescription = UserListBuilder
				.create(userListDto.getId(), userListDto.getPresentation(), capabilities)
				.build();

		final IUserList userList = UserListAdapter.to(userListDescription);

		// Entries whose service type is Unsupported are skipped. A domain list rebuilt from such a
		// DTO therefore lacks them, and mapping it back will not restore them.
		userListDto.getAccountServicesSettings().forEach(acs -> {
			if (UserListDtoMapper.isSupported(acs))
				userList.registerAccountServiceCapability(AccountServiceCapabilitiesMapper.toDomain(acs));
		});

		return userList;
	}

	public static UserListDto toDto(IUserListDescription userListDescription) {
		final IUserListCapabilities capabilities = userListDescription.capabilities();

		// Arguments are positional and must follow the UserListDto constructor order. Capabilities
		// accessors are called here, so a lazy capabilities view does its conversion at this
		// point.
		return new UserListDto(
				userListDescription.id(),
				userListDescription.name(),
				userListDescription.accountServiceCapabilities()
						.stream()
						.map(AccountServiceCapabilitiesMapper::toDto)
						.collect(Collectors.toList()),
				PasswordPolicyMapper.toDto(capabilities.passwordPolicy()),
				capabilities.isPasswordPolicyEnabled(),
				capabilities.includePersonalDataInMessages(),
				capabilities.activations()
						.stream()
						.map(ActivationMapper::toDto)
						.collect(Collectors.toList()),
				capabilities.smsGateways()
						.stream()
						.map(SmsGatewayMapper::toDto)
						.collect(Collectors.toList()),
				capabilities.smtpGateways()
						.stream()
						.map(SmtpGatewayMapper::toDto)
						.collect(Collectors.toList()),
				SelfRegistrationMapper.toDto(capabilities.selfRegistration()));
	}
	/**
	 * Reports whether the entry's service type is anything other than the Unsupported marker. The
	 * check reads the nested account service, so that must be non-null.
	 */
	private static boolean isSupported(AccountServiceCapabilitiesDto dto) {
		return dto.getAccountService().serviceType() != AccountServiceTypeDto.Unsupported;
	}
}
