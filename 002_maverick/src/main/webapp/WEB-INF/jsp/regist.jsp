<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Maverick</title></head><body>
<h1>登録しました</h1>
<table border="1">
<tr><th>ID</th><td><c:out value="${registForm.id}"/></td></tr>
<tr><th>ディレクトリ</th><td><c:out value="${registForm.dir}"/></td></tr>
<tr><th>タイプ</th><td><c:out value="${registForm.type}"/></td></tr>
<tr><th>名前</th><td><c:out value="${registForm.name}"/></td></tr>
<tr><th>パッケージ</th><td><c:out value="${registForm.packageName}"/></td></tr>
<tr><th>ユーザ</th><td><c:out value="${registForm.user}"/></td></tr>
</table>
<p><a href="menu.do">メニュー</a></p>
</body></html>
