<h1>お申込み内容の確認</h1>
<table border="1">
<tr><th>氏名</th><td><c:out value="${entryDto.seiKanji} ${entryDto.meiKanji}"/></td></tr>
<tr><th>カナ</th><td><c:out value="${entryDto.seiKana} ${entryDto.meiKana}"/></td></tr>
<tr><th>生年月日</th><td><c:out value="${entryDto.birthDate}"/></td></tr>
<tr><th>性別</th><td><c:out value="${entryDto.gender}"/></td></tr>
<tr><th>郵便番号</th><td><c:out value="${entryDto.zip1}-${entryDto.zip2}"/></td></tr>
<tr><th>住所</th><td><c:out value="${entryDto.address1} ${entryDto.address2} ${entryDto.address3} ${entryDto.address4}"/></td></tr>
<tr><th>電話番号</th><td><c:out value="${entryDto.tel}"/></td></tr>
<tr><th>緊急連絡先</th><td><c:out value="${entryDto.eTel}"/></td></tr>
<tr><th>メールアドレス</th><td><c:out value="${entryDto.email}"/></td></tr>
<tr><th>職業</th><td><c:out value="${entryDto.occupation}"/></td></tr>
</table>
<form method="post" action="/entry/complete/">
<p><button>申し込む</button></p>
</form>
