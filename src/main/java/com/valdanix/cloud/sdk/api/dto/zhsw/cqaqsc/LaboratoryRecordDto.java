/*
 * Lombok data holder: tenant, jcssId, an item name with its value as text, and an Integer status.
 */
package com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc;

import lombok.Data;

@Data
public class LaboratoryRecordDto {

    private String id;

    private String tenantId;

    private String jcssId;

    private String itemName;

    private String itemValue;

    private Integer status;
}
