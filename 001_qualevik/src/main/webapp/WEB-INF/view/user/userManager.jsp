<h1>オペレータ管理</h1>
<form method="post" action="/user/search/">
<p>オペレータID <input name="operatorId" value="<c:out value="${operatorId}"/>">
<button>検索</button> <button formaction="/user/newUser/">新しいオペレータ</button></p>
</form>
<p>${total}件</p>
<table border="1">
<tr><th>オペレータID</th><th>オペレータ名</th><th>ロール</th><th>ロック</th><th>無効</th><th></th></tr>
<c:forEach var="data" items="${dataList}">
<tr><td><a href="/editUser/editUser/?id=${data.id}">${data.id}</a></td><td><c:out value="${data.operatorName}"/></td>
<td><c:out value="${data.roleText}"/></td><td>${data.lockFlag ? 'ロック' : ''}</td><td>${data.disabled ? '無効' : ''}</td>
<td><a href="/editPassword/editPassword/?id=${data.id}">パスワード再設定</a></td></tr>
</c:forEach>
</table>
<c:if test="${hasPrev}"><a href="/user/userManager/?page=${page - 1}&amp;operatorId=${operatorId}">前へ</a></c:if>
<c:if test="${hasNext}"><a href="/user/userManager/?page=${page + 1}&amp;operatorId=${operatorId}">次へ</a></c:if>
