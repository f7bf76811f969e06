/*
 * Gives the SDK header name and value from vortex.sdk.header-key and vortex.sdk.header-value.
 * Nothing is cached, so a system property changed after startup is seen on the next call, and an
 * unset property gives null.
 */
package com.valdanix.cloud.sdk.api.config;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * The header pair that every SDK request carries, read from the Spring environment on every call.
 */
@Component
public class VortexSdkConfig {

    @Autowired
    private Environment environment;

    public String getHeaderKey() {
        return environment.getProperty("vortex.sdk.header-key");
    }

    public String getHeaderValue() {
        return environment.getProperty("vortex.sdk.header-value");
    }
}
