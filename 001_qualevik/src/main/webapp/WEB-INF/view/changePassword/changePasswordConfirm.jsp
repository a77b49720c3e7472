<h1>パスワード変更確認</h1>
<p>オペレータID <c:out value="${changePasswordDto.id}"/></p>
<p>新しいパスワード ${maskedPassword}</p>
<form method="post" action="/changePassword/save/">
<p><button>保存</button> <button formaction="/changePassword/prev/">戻る</button></p>
</form>
