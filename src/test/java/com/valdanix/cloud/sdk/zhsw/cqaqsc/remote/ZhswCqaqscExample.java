/*
 * Runs one paged laboratory query the way a host application would, and prints the answer as JSON
 * with fastjson. The URL and header properties must already be in the environment, or the config
 * getters give null. Try-with-resources closes the context once the call returns.
 */
package com.valdanix.cloud.sdk.zhsw.cqaqsc.remote;

import com.alibaba.fastjson.JSON;
import com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc.LaboratoryRecordQueryDto;
import com.valdanix.cloud.sdk.api.service.IZhswCqaqscService;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.data.domain.PageRequest;

/**
 * What a host Spring application does: scan com.valdanix.cloud (the settings come from system
 * properties), take IZhswCqaqscService, and call it.
 */
public class ZhswCqaqscExample {

    public static void main(String[] args) {
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("com.valdanix.cloud")) {
            IZhswCqaqscService service = context.getBean(IZhswCqaqscService.class);
            LaboratoryRecordQueryDto queryDto = new LaboratoryRecordQueryDto();
            queryDto.setTenantId("t1");
            queryDto.setUserId("u1");
            // PageRequest.of(0, 2) asks for the first page of two rows, unsorted.
            System.out.println(JSON.toJSONString(service.laboratoryRecordPage(PageRequest.of(0, 2), queryDto)));
        }
    }
}
