/*
 * The input row of a batch create, with no id, tenant or status.
 */
package com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc;

import lombok.Data;

@Data
public class LaboratoryRecordEasyOutDto {

    private String jcssId;

    private String itemName;

    private String itemValue;
}
