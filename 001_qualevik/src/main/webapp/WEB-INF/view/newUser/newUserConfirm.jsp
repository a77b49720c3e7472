<h1>新しいオペレータ確認</h1>
<p>オペレータID <c:out value="${newUserDto.id}"/></p>
<p>オペレータ名 <c:out value="${newUserDto.operatorName}"/></p>
<p>ロール <c:out value="${newUserDto.roleText}"/></p>
<p>パスワード ${maskedPassword}</p>
<form method="post" action="/newUser/save/">
<p><button>保存</button> <button formaction="/newUser/back2/">戻る</button></p>
</form>
