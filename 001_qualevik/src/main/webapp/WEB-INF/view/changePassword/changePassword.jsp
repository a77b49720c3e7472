<h1>パスワード変更</h1>
<form method="post" action="/changePassword/next/">
<p>オペレータID <input name="operatorId" value="<c:out value="${operatorId}"/>"></p>
<p>現在のパスワード <input type="password" name="oldPassword"></p>
<p>新しいパスワード <input type="password" name="newPassword"></p>
<p>新しいパスワード（確認） <input type="password" name="newPassword2"></p>
<p><button>次へ</button> <button formaction="/changePassword/back/">戻る</button></p>
</form>
