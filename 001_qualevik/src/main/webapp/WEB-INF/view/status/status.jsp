<h1>申込一覧</h1>
<form method="post" action="/status/search/">
<p>申込番号 <input name="id" value="<c:out value="${id}"/>">
姓（漢字） <input name="seiKanji" value="<c:out value="${seiKanji}"/>">
名（漢字） <input name="meiKanji" value="<c:out value="${meiKanji}"/>">
姓（カナ） <input name="seiKana" value="<c:out value="${seiKana}"/>">
名（カナ） <input name="meiKana" value="<c:out value="${meiKana}"/>"></p>
<p>郵便番号 <input name="zip" value="<c:out value="${zip}"/>">
メールアドレス <input name="email" value="<c:out value="${email}"/>">
申込日 <input name="fromDate" value="<c:out value="${fromDate}"/>"> ～ <input name="toDate" value="<c:out value="${toDate}"/>"></p>
<p><button>検索</button> <button formaction="/status/clear/">解除</button></p>
</form>
<p>${total}件</p>
<table border="1">
<tr><th>申込番号</th><th>氏名</th><th>カナ</th><th>申込日時</th><th>ステータス</th></tr>
<c:forEach var="data" items="${dataList}">
<tr><td><a href="/detail/detail/?id=${data.id}">${data.id}</a></td><td><c:out value="${data.seiKanji} ${data.meiKanji}"/></td>
<td><c:out value="${data.seiKana} ${data.meiKana}"/></td><td>${data.requestDate}</td><td><c:out value="${data.statusText}"/></td></tr>
</c:forEach>
</table>
<c:if test="${hasPrev}"><a href="/status/status/?page=${page - 1}">前へ</a></c:if>
<c:if test="${hasNext}"><a href="/status/status/?page=${page + 1}">次へ</a></c:if>
