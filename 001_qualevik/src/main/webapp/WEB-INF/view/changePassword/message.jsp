<p>パスワードを変更しました。</p>
<p><a href="/account/login/">ログイン</a></p>
