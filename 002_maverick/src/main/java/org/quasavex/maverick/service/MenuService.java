package org.quasavex.maverick.service;

/**
 * メニュー画面用Service.
 */
public interface MenuService {

}
