<h1>ログイン履歴</h1>
<form method="post" action="/logLogin/search/">
<p>オペレータID <input name="operatorId" value="<c:out value="${operatorId}"/>">
日付 <input name="fromDate" value="<c:out value="${fromDate}"/>"> ～ <input name="toDate" value="<c:out value="${toDate}"/>">（YYYY/MM/DD）
<button>検索</button></p>
</form>
<p>${total}件</p>
<table border="1">
<tr><th>オペレータID</th><th>結果</th><th>日時</th><th>IPアドレス</th><th>セッションID</th></tr>
<c:forEach var="data" items="${dataList}">
<tr><td><c:out value="${data.operatorId}"/></td><td>${data.loginSuccessful ? '成功' : '失敗'}</td><td>${data.loginDate}</td><td>${data.ipAddress}</td><td>${data.sessionId}</td></tr>
</c:forEach>
</table>
<c:url var="prev" value="/logLogin/search/"><c:param name="page" value="${page - 1}"/><c:param name="operatorId" value="${operatorId}"/><c:param name="fromDate" value="${fromDate}"/><c:param name="toDate" value="${toDate}"/></c:url>
<c:url var="next" value="/logLogin/search/"><c:param name="page" value="${page + 1}"/><c:param name="operatorId" value="${operatorId}"/><c:param name="fromDate" value="${fromDate}"/><c:param name="toDate" value="${toDate}"/></c:url>
<c:if test="${hasPrev}"><a href="<c:out value="${prev}"/>">前へ</a></c:if>
<c:if test="${hasNext}"><a href="<c:out value="${next}"/>">次へ</a></c:if>
