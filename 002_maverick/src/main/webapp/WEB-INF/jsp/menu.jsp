<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Maverick</title></head><body>
<h1>メニュー</h1>
<p><a href="registInput.do">プロジェクト登録</a></p>
</body></html>
