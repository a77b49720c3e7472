<h1>ログイン</h1>
<form method="post" action="/account/doLogin/">
<p>オペレータID <input name="operatorId" value="<c:out value="${operatorId}"/>"></p>
<p>パスワード <input type="password" name="password"></p>
<p><button>ログイン</button></p>
</form>
<p><a href="/changePassword/changePassword/">パスワード変更</a></p>
