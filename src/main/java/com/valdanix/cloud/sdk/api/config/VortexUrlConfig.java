/*
 * Gives the zhsw-cqaqsc address and the gateway address, each null while its property is unset.
 * The tests blank the first to check that calls fall back to the gateway.
 */
package com.valdanix.cloud.sdk.api.config;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * Remote addresses, read from the Spring environment on every call.
 */
@Component
public class VortexUrlConfig {

    @Autowired
    private Environment environment;

    public String getZhswCqaqsc() {
        return environment.getProperty("vortex.url.zhsw-cqaqsc");
    }

    public String getGatewayUrl() {
        return environment.getProperty("vortex.url.gateway-url");
    }
}
