<h1>パスワード再設定</h1>
<form method="post" action="/editPassword/next/">
<p>オペレータID <c:out value="${passwordEditForm.id}"/></p>
<p>パスワード <input type="password" name="password1"></p>
<p>パスワード（確認） <input type="password" name="password2"></p>
<p><button>次へ</button> <button formaction="/editPassword/back/">戻る</button></p>
</form>
