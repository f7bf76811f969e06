// Stand-in for the maker's framework class, which no registry serves: the remote result envelope.
package com.valdanix.cloud.vfs.data.dto;

import lombok.Data;

@Data
public class RestResultDto<T> {

    /** 0 is success. */
    private Integer status;

    private String message;

    private T data;
}
