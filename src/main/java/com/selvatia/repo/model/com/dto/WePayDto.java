package com.selvatia.repo.model.com.dto;

import java.io.Serializable;

/**
 * Reply of /vip/queryWePrepayId. No caller reads a field of it.
 */
public class WePayDto implements Serializable {
}
