<h1>オペレータ編集</h1>
<form method="post" action="/editUser/next/">
<p>オペレータID <c:out value="${userEditForm.id}"/></p>
<p>オペレータ名 <input name="operatorName" value="<c:out value="${userEditForm.operatorName}"/>"></p>
<p>ロール
<label><input type="checkbox" name="roleRead" value="true"<c:if test="${userEditForm.roleRead}"> checked</c:if>>Read</label>
<label><input type="checkbox" name="roleWrite" value="true"<c:if test="${userEditForm.roleWrite}"> checked</c:if>>Write</label>
<label><input type="checkbox" name="roleCSVDownload" value="true"<c:if test="${userEditForm.roleCSVDownload}"> checked</c:if>>CSV Download</label>
<label><input type="checkbox" name="roleUserManager" value="true"<c:if test="${userEditForm.roleUserManager}"> checked</c:if>>User Manager</label></p>
<p><label><input type="checkbox" name="lock" value="true"<c:if test="${userEditForm.lock}"> checked</c:if>>ロック</label>
<label><input type="checkbox" name="disabled" value="true"<c:if test="${userEditForm.disabled}"> checked</c:if>>無効</label></p>
<p><button>次へ</button> <button formaction="/editUser/back/">戻る</button></p>
</form>
