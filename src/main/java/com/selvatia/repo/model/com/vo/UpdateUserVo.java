package com.selvatia.repo.model.com.vo;

/**
 * Body of /user/updateUser. No caller sets a field of it.
 */
public class UpdateUserVo {
}
