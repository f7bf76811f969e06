// Stand-in for the maker's framework component, which no registry serves: posts JSON with
// Spring's RestTemplate, UTF-8 both ways.
package com.valdanix.cloud.vfs.cmmon.web.component;

import com.alibaba.fastjson.JSON;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

@Component
public class RestTemplateComponent {

    private final RestTemplate restTemplate = new RestTemplate(
            List.of(new StringHttpMessageConverter(StandardCharsets.UTF_8)));

    public <T> T postJson(String url, Object body, Class<T> type, HttpHeaders headers) {
        headers.setContentType(new MediaType(MediaType.APPLICATION_JSON, StandardCharsets.UTF_8));
        return restTemplate.postForObject(url, new HttpEntity<>(JSON.toJSONString(body), headers), type);
    }
}
