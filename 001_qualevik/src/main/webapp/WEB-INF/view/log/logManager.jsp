<h1>ログ</h1>
<p><a href="/logLogin/logLogin/">ログイン履歴</a></p>
<p><a href="/logDownload/logDownload/">ダウンロード履歴</a></p>
