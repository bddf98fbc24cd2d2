package com.selvatia.repo.model.com.vo;

/**
 * Body of /tencent/sendMqtt. No caller sets a field of it.
 */
public class MqttVo {
}
