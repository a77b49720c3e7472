<h1>お申込み完了</h1>
<p>お申込み番号は ${insertRequestDto.id} です。</p>
