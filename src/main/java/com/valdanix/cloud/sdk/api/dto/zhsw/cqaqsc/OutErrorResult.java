/*
 * One rejected batch item, named by its zero-based index in the input list.
 */
package com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc;

import lombok.Data;

@Data
public class OutErrorResult {

    private Integer index;

    private String message;
}
