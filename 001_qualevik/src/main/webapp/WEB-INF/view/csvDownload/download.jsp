<h1>CSVダウンロード</h1>
<form method="post" action="/csvDownload/downloadCsv/">
<p>申込日 <input name="fromDate" value="<c:out value="${fromDate}"/>"> ～ <input name="toDate" value="<c:out value="${toDate}"/>">（YYYY/MM/DD）</p>
<p><button>ダウンロード</button></p>
</form>
