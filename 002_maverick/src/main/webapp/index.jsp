<jsp:forward page="/menu.do"/>
