package com.e1c.g5rt.usermanager.api.http.internal;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.reactive.function.client.WebClient;

/**
 * Базовый класс сервисов работы через http.
 */
abstract class BaseHttpService {

    /**
     * Маппер
     */
    protected ObjectMapper objectMapper = new ObjectMapper();

    /**
     * Web-клиент
     */
    @Autowired
    protected WebClient webClient;
}
