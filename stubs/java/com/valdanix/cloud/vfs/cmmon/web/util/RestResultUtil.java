// Stand-in for the maker's framework class, which no registry serves: checks a remote result.
package com.valdanix.cloud.vfs.cmmon.web.util;

import com.valdanix.cloud.vfs.data.dto.RestResultDto;

public class RestResultUtil {

    public static void handleRestResult(RestResultDto<?> result, String prefix) {
        if (result == null) {
            throw new RuntimeException(prefix + "无返回结果");
        }
        if (!Integer.valueOf(0).equals(result.getStatus())) {
            throw new RuntimeException(prefix + result.getMessage());
        }
    }
}
