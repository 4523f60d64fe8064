/*
 * Builds the named Spring WebClient bean for the HTTP user manager facade. The protocol, host,
 * port, base path and credentials all come from the injected connection provider, and every
 * request the client sends carries basic authentication.
 */
package com.e1c.g5rt.usermanager.api.http.internal;

import com.e1c.g5rt.usermanager.espi.connection.IUserManagerConnectionProvider;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.codec.ClientCodecConfigurer;
import org.springframework.web.reactive.function.client.ExchangeFilterFunctions;
import org.springframework.web.reactive.function.client.WebClient;
import org.springframework.web.util.UriComponentsBuilder;

@Configuration("UserManager.Facade.Http.WebClientConfiguration")
public class WebClientConfiguration {

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the largest body the default codecs will buffer in
     * memory.
     */
    private static final int MEMORY_SIZE = 10 * 1024 * 1024;

    @Autowired
    private IUserManagerConnectionProvider connectionProvider;

    @Bean("UserManager.Facade.Http.WebClient")
    public WebClient webClient() {
        // The base URL and credentials are read once, when the bean is created, so this client
        // does not see later changes in the provider.
        final String baseUrl = UriComponentsBuilder.newInstance()
                .scheme(connectionProvider.protocol())
                .host(connectionProvider.address().getHostString())
                .port(connectionProvider.address().getPort())
                .path(connectionProvider.path())
                .build().toUriString();

        return WebClient.builder()
                .baseUrl(baseUrl)
                .codecs(configurer -> {
                    final ClientCodecConfigurer.ClientDefaultCodecs defaultCodecs = configurer.defaultCodecs();

                    defaultCodecs.maxInMemorySize(MEMORY_SIZE);
                    // Keeps request details such as headers and form data out of the codec log
                    // output.
                    defaultCodecs.enableLoggingRequestDetails(false);
                })
                .filter(ExchangeFilterFunctions.basicAuthentication(connectionProvider.user(), connectionProvider.password()))
                .build();
    }
}
