package org.quasavex.maverick.service;

/**
 * プロジェクト登録画面Service.
 */
public interface RegistInputService {

}
