package org.quasavex.maverick.service;

/**
 * MenuServiceImplクラス. 登録画面に必要な情報を提供する
 */
public class MenuServiceImpl implements MenuService {

}
