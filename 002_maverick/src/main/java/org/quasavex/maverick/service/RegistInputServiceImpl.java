package org.quasavex.maverick.service;

/**
 * RegistInputServiceImplクラス. 登録画面に必要な情報を提供する.
 */
public class RegistInputServiceImpl implements RegistInputService {

}
