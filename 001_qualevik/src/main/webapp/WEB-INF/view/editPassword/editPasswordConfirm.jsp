<h1>パスワード再設定確認</h1>
<p>オペレータID <c:out value="${editPasswordDto.id}"/></p>
<p>パスワード ${maskedPassword}</p>
<form method="post" action="/editPassword/save/">
<p><button>保存</button> <button formaction="/editPassword/back2/">戻る</button></p>
</form>
