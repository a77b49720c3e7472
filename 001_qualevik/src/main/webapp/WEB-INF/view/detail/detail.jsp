<h1>申込詳細</h1>
<table border="1">
<tr><th>申込番号</th><td>${detailList.id}</td></tr>
<tr><th>氏名</th><td><c:out value="${detailList.seiKanji} ${detailList.meiKanji}"/></td></tr>
<tr><th>カナ</th><td><c:out value="${detailList.seiKana} ${detailList.meiKana}"/></td></tr>
<tr><th>生年月日</th><td><c:out value="${detailList.birthDate}"/></td></tr>
<tr><th>性別</th><td><c:out value="${detailList.genderText}"/></td></tr>
<tr><th>郵便番号</th><td><c:out value="${detailList.zip1}-${detailList.zip2}"/></td></tr>
<tr><th>住所</th><td><c:out value="${detailList.address1} ${detailList.address2} ${detailList.address3} ${detailList.address4}"/></td></tr>
<tr><th>電話番号</th><td><c:out value="${detailList.tel1}-${detailList.tel2}-${detailList.tel3}"/></td></tr>
<tr><th>緊急連絡先</th><td><c:out value="${detailList.eTel1}-${detailList.eTel2}-${detailList.eTel3}"/></td></tr>
<tr><th>メールアドレス</th><td><c:out value="${detailList.email}"/></td></tr>
<tr><th>職業</th><td><c:out value="${detailList.occupationText}"/></td></tr>
<tr><th>申込日時</th><td>${detailList.requestDate}</td></tr>
<tr><th>IPアドレス</th><td><c:out value="${detailList.ipAddress}"/></td></tr>
<tr><th>セッションID</th><td><c:out value="${detailList.sessionId}"/></td></tr>
<tr><th>ステータス</th><td><c:out value="${detailList.statusText}"/></td></tr>
</table>
<h2>ステータス履歴</h2>
<table border="1">
<tr><th>日時</th><th>変更前</th><th>変更後</th><th>コメント</th><th>オペレータID</th></tr>
<c:forEach var="history" items="${statusList}">
<tr><td>${history.createDate}</td><td><c:out value="${history.oldStatusText}"/></td><td><c:out value="${history.newStatusText}"/></td>
<td><c:out value="${history.comment}"/></td><td><c:out value="${history.operatorId}"/></td></tr>
</c:forEach>
</table>
<form method="post" action="/detail/detailBack/">
<p><button>戻る</button>
<c:if test="${roleWrite}"><button formaction="/detail/statusChange/">ステータス変更</button></c:if></p>
</form>
