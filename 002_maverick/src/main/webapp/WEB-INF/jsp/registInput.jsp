<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Maverick</title></head><body>
<h1>プロジェクト登録</h1>
<form method="post" action="regist.do">
<p>ID <input name="id"></p>
<p>ディレクトリ <input name="dir"></p>
<p>タイプ <input name="type" value="default"></p>
<p>名前 <input name="name"></p>
<p>パッケージ <input name="packageName"></p>
<p>ユーザ <input name="user"></p>
<p><button>登録</button></p>
</form>
</body></html>
