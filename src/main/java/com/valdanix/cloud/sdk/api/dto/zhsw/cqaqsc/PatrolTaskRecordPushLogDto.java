/*
 * One push log row of a patrol task, with pushTime held as a String.
 */
package com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc;

import lombok.Data;

@Data
public class PatrolTaskRecordPushLogDto {

    private String id;

    private String tenantId;

    private String taskId;

    private String pushTime;
}
