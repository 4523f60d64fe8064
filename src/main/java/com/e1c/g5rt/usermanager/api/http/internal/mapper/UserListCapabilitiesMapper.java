/*
 * Exposes a user list DTO as the domain capabilities interface through an anonymous view that
 * holds the DTO. Each accessor re-runs its mapper on every call instead of converting once, so
 * repeated calls repeat the conversion and reflect the DTO's current contents.
 */
package com.e1c.g5rt.usermanager.api.http.internal.mapper;

import com.e1c.g5rt.usermanager.api.IPasswordPolicy;
import com.e1c.g5rt.usermanager.api.ISmsGateway;
import com.e1c.g5rt.usermanager.api.ISmtpGateway;
import com.e1c.g5rt.usermanager.api.IUserActivation;
import com.e1c.g5rt.usermanager.api.IUserListCapabilities;
import com.e1c.g5rt.usermanager.api.IUserSelfRegistration;
import com.e1c.g5rt.usermanager.api.http.internal.dto.UserListDto;

import java.util.List;
import java.util.stream.Collectors;

final class UserListCapabilitiesMapper {

	private UserListCapabilitiesMapper() {
	}

	public static IUserListCapabilities toDomain(UserListDto userListDto) {
		return new IUserListCapabilities() {

			@Override
			public IUserSelfRegistration selfRegistration() {
				return SelfRegistrationMapper.toDomain(userListDto.selfRegistrationDto());
			}

			@Override
			public IPasswordPolicy passwordPolicy() {
				return PasswordPolicyMapper.toDomain(userListDto.getPasswordPolicyDto());
			}

			@Override
			public boolean isPasswordPolicyEnabled() {
				return userListDto.getPasswordPolicyEnabled();
			}

			@Override
			public boolean includePersonalDataInMessages() {
				return userListDto.includePersonalDataInMessages();
			}

			// The priority SMS gateway is the first entry in the DTO's list, and the result is
			// null when the list is empty.
			public ISmsGateway prioritySmsGateway() {
				return userListDto.getSmsGatewaysDto().stream()	.findFirst()
						.map(SmsGatewayMapper::toDomain)
						.orElse(null);
			}

			@Override
			public List<ISmsGateway> smsGateways() {
				// Returns a new mutable list on each call, built in the DTO's order.
				return userListDto.getSmsGatewaysDto().stream()	.map(SmsGatewayMapper::toDomain).collect(Collectors.toList());
			}

			// The priority SMTP gateway follows the same rule: the first entry in the list, or
			// null when the list is empty.
			public ISmtpGateway prioritySmtpGateway() {
				return userListDto.getSmtpGatewaysDto().stream()	.findFirst()
						.map(SmtpGatewayMapper::toDomain)
						.orElse(null);
			}

			@Override
			public List<ISmtpGateway> smtpGateways() {
				return userListDto.getSmtpGatewaysDto().stream()	.map(SmtpGatewayMapper::toDomain).collect(Collectors.toList());
			}

			@Override
			public List<IUserActivation> activations() {
				// Activations are mapped one to one in DTO order, with no filtering.
				return userListDto.getActivationsDto().stream()	.map(ActivationMapper::toDomain).collect(Collectors.toList());
			}
		};
	}

}
