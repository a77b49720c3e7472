<h1>新しいオペレータ</h1>
<form method="post" action="/newUser/next/">
<p>オペレータID <input name="id" value="<c:out value="${newUserForm.id}"/>"></p>
<p>オペレータ名 <input name="operatorName" value="<c:out value="${newUserForm.operatorName}"/>"></p>
<p>ロール
<label><input type="checkbox" name="roleRead" value="true"<c:if test="${newUserForm.roleRead}"> checked</c:if>>Read</label>
<label><input type="checkbox" name="roleWrite" value="true"<c:if test="${newUserForm.roleWrite}"> checked</c:if>>Write</label>
<label><input type="checkbox" name="roleCSVDownload" value="true"<c:if test="${newUserForm.roleCSVDownload}"> checked</c:if>>CSV Download</label>
<label><input type="checkbox" name="roleUserManager" value="true"<c:if test="${newUserForm.roleUserManager}"> checked</c:if>>User Manager</label></p>
<p>パスワード <input type="password" name="password1"></p>
<p>パスワード（確認） <input type="password" name="password2"></p>
<p><button>次へ</button> <button formaction="/newUser/back/">戻る</button></p>
</form>
