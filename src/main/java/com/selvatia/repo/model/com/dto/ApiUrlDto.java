package com.selvatia.repo.model.com.dto;

import java.io.Serializable;

/**
 * Reply of /vip/queryApiUrl.
 */
public class ApiUrlDto implements Serializable {

    public String apiUrl;
}
