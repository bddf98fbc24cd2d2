/*
 * Public-field pair of a description string and a code string, both null until assigned.
 */
package com.selvatia.repo.model.one.dto;

public class InviteDto {
    public String desc;
    public String code;

}
