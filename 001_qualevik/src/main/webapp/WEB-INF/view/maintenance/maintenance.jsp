<p>処理を続けられません。ログインしなおしてください。</p>
<p><a href="/account/login/">ログイン</a></p>
