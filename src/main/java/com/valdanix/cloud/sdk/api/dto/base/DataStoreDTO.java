/*
 * Lombok's @Data supplies the accessors, and total may exceed rows.size() for a cut page.
 */
package com.valdanix.cloud.sdk.api.dto.base;

import java.util.List;

import lombok.Data;

/**
 * One page of records: the count of all that match, and the rows of this page.
 */
@Data
public class DataStoreDTO<T> {

    private Long total;

    private List<T> rows;
}
