<h1>オペレータ編集確認</h1>
<p>オペレータID <c:out value="${editUserDto.id}"/></p>
<p>オペレータ名 <c:out value="${editUserDto.operatorName}"/></p>
<p>ロール <c:out value="${editUserDto.roleText}"/></p>
<p>${editUserDto.lock ? 'ロック' : ''} ${editUserDto.disabled ? '無効' : ''}</p>
<form method="post" action="/editUser/save/">
<p><button>保存</button> <button formaction="/editUser/back2/">戻る</button></p>
</form>
