<h1>ステータス変更確認</h1>
<p>申込番号 ${statusChangeDto.id}</p>
<p>ステータス <c:out value="${statusChangeDto.oldStatusText}"/> → <c:out value="${statusChangeDto.newStatusText}"/></p>
<p>コメント <c:out value="${statusChangeDto.comment}"/></p>
<form method="post" action="/detail/statusChangeConfirmSave/">
<p><button>保存</button> <button formaction="/detail/statusChangeConfirmBack/">戻る</button></p>
</form>
