<h1>ステータス変更</h1>
<form method="post" action="/detail/statusChangeNext/">
<p>申込番号 ${id}</p>
<p>ステータス <select name="status">
<c:forEach var="entry" items="${constStatus}">
<option value="${entry.key}"<c:if test="${entry.key == status}"> selected</c:if>><c:out value="${entry.value}"/></option>
</c:forEach>
</select></p>
<p>コメント <textarea name="comment"><c:out value="${comment}"/></textarea></p>
<p><button>次へ</button> <button formaction="/detail/statusChangeBack/">戻る</button></p>
</form>
