<h1>お申込み</h1>
<form method="post" action="/entry/confirm/">
<p>姓（漢字） <input name="seiKanji" value="<c:out value="${seiKanji}"/>"></p>
<p>名（漢字） <input name="meiKanji" value="<c:out value="${meiKanji}"/>"></p>
<p>姓（カナ） <input name="seiKana" value="<c:out value="${seiKana}"/>"></p>
<p>名（カナ） <input name="meiKana" value="<c:out value="${meiKana}"/>"></p>
<p>生年月日（YYYYMMDD） <input name="birthDate" value="<c:out value="${birthDate}"/>"></p>
<p>性別 <c:forEach var="entry" items="${constGender}">
<label><input type="radio" name="gender" value="${entry.key}"<c:if test="${entry.key == gender}"> checked</c:if>><c:out value="${entry.value}"/></label>
</c:forEach></p>
<p>郵便番号 <input name="zip1" value="<c:out value="${zip1}"/>">-<input name="zip2" value="<c:out value="${zip2}"/>"></p>
<p>都道府県 <input name="address1" value="<c:out value="${address1}"/>"></p>
<p>市区郡 <input name="address2" value="<c:out value="${address2}"/>"></p>
<p>町名・番地 <input name="address3" value="<c:out value="${address3}"/>"></p>
<p>アパート・マンション名 <input name="address4" value="<c:out value="${address4}"/>"></p>
<p>電話番号 <input name="tel1" value="<c:out value="${tel1}"/>">-<input name="tel2" value="<c:out value="${tel2}"/>">-<input name="tel3" value="<c:out value="${tel3}"/>"></p>
<p>緊急連絡先 <input name="eTel1" value="<c:out value="${eTel1}"/>">-<input name="eTel2" value="<c:out value="${eTel2}"/>">-<input name="eTel3" value="<c:out value="${eTel3}"/>"></p>
<p>メールアドレス <input name="email1" value="<c:out value="${email1}"/>"></p>
<p>メールアドレス（確認） <input name="email2" value="<c:out value="${email2}"/>"></p>
<p>職業 <select name="occupation"><option value=""></option>
<c:forEach var="entry" items="${constOccupation}">
<option value="${entry.key}"<c:if test="${entry.key == occupation}"> selected</c:if>><c:out value="${entry.value}"/></option>
</c:forEach>
</select></p>
<p><button>確認</button></p>
</form>
